-- Stand-in accounts for the chat (stubs/prosody): every numeric user id (the app logs in with the user's id) is an
-- account whose password is the one password the app's chat uses (option lorbelor_chat_password); nothing is stored.
local new_sasl = require "util.sasl".new;

local password = module:get_option_string("lorbelor_chat_password");

local function is_user(username)
	return username ~= nil and username:match("^%d+$") ~= nil;
end

local provider = {};

function provider.test_password(username, pass)
	if is_user(username) and pass == password then
		return true;
	end
	return nil, "Auth failed. Invalid username or password.";
end

function provider.get_password(username)
	if is_user(username) then
		return password;
	end
end

function provider.set_password()
	return nil, "The chat password is fixed";
end

function provider.user_exists(username)
	if is_user(username) then
		return true;
	end
	return nil, "Auth failed. Invalid username";
end

function provider.users()
	return function() return nil; end;
end

function provider.create_user()
	return nil, "Accounts are the numeric user ids";
end

function provider.delete_user()
	return nil, "Accounts are the numeric user ids";
end

function provider.get_sasl_handler()
	return new_sasl(module.host, {
		plain = function(_, username)
			if is_user(username) then
				return password, true;
			end
			return "", nil;
		end
	});
end

module:provides("auth", provider);
